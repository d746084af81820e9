/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.dravozo.ygapp.yugongfang.bean.home;

public class NewCustomServiceMessage {
}
