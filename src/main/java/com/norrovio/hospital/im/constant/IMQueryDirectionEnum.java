/*
 * Names the two directions a query can run: toward older or toward newer entries.
 */
package com.norrovio.hospital.im.constant;

public enum IMQueryDirectionEnum {
    /**
     * 向前搜索
     */
    QUERY_OLD,
    /**
     * 向后搜索
     */
    QUERY_NEW
}
