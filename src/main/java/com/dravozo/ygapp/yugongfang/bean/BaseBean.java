/*
 * Declares no fields or methods, so it adds nothing beyond Object.
 */
package com.dravozo.ygapp.yugongfang.bean;

public class BaseBean {
}
