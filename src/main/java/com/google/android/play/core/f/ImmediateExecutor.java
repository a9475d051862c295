/*
 * Runs each command at once on the calling thread, before execute returns.
 */
package com.google.android.play.core.f;

import java.util.concurrent.Executor;

final class ImmediateExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
