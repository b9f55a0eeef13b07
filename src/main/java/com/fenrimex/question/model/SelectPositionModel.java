/*
 * Serializable so that a chosen place can be returned in an Intent extra.
 */
package com.fenrimex.question.model;

import java.io.Serializable;

/**
 * 一个位置（地点）；uid 为 "-1" 表示不显示位置
 */
public class SelectPositionModel implements Serializable {
    public String uid;
    public String name;
    public String address;
}
