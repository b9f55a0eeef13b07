/*
 * Holds a null-tolerant emptiness check, so callers need not test for null before calling isEmpty.
 */
package com.fenrimex.route;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils {

    /**
     * null 或没有元素时为 true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
