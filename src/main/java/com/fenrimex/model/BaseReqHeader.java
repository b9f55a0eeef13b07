/*
 * Empty class with no fields or methods, carrying only its type.
 */
package com.fenrimex.model;

public class BaseReqHeader {
}
