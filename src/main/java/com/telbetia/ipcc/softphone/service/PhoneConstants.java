/*
 * Holds shared mutable settings as static fields, plus the codes and texts that the phone code
 * sends as handler messages, one per registration or call state.
 */
package com.telbetia.ipcc.softphone.service;

public class PhoneConstants {
    public static boolean enabled = false;
    /** The IPCC server's address; tests and the start point it at this machine. */
    public static String serverAddress = "203.0.113.10";

    /**
     * The codes serve as Message.what values: 10 to 12 for registration, 21 to 25 for call
     * progress and 29 for call errors, and the three calling states share one text.
     */
    public enum MessageType {
        MSG_TYPE_REG_SUCCESS( 10, "注册成功"),
        MSG_TYPE_REG_FAILED(11, "注册失败"),
        MSG_TYPE_REG_LOGOUT(12, "取消注册"),
        MSG_TYPE_CALL_CALLING(  21, "正在呼叫中"),
        MSG_TYPE_CALL_EARLY(  22, "正在呼叫中"),
        MSG_TYPE_CALL_CONNECTING(  23, "正在呼叫中"),
        MSG_TYPE_CALL_CONFIRMED( 24 , "通话中"),
        MSG_TYPE_CALL_DISCONNECTED( 25 , "通话结束"),
        MSG_TYPE_CALL_ERROR(29 , "通话异常");
        private int code;
        private String text;
        MessageType( int code , String text ){
            this.code = code ;
            this.text = text;
        }
        public String getText(){
            return this.text;
        }
        public int getCode(){
            return this.code;
        }
    }
}
