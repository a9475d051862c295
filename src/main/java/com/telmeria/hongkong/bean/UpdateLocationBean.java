/*
 * Empty class with no fields or methods.
 */
package com.telmeria.hongkong.bean;

public class UpdateLocationBean {
}
