package com.telmeria.hongkong.util;

import com.telmeria.hongkong.bean.TreePoint;

import java.util.Map;

public class TreeUtil {
    /**
     * The number of levels above the point: 0 for a root (PARENTID "0").
     */
    public static int getDepth(TreePoint point, Map<String, TreePoint> pointMap) {
        int depth = 0;
        while (!"0".equals(point.getPARENTID())) {
            point = findPoint(point.getPARENTID(), pointMap);
            depth++;
        }
        return depth;
    }

    public static TreePoint findPoint(String id, Map<String, TreePoint> pointMap) {
        return pointMap.get(id);
    }
}
