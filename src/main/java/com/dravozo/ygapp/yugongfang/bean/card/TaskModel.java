/*
 * Declares an empty model type with no fields or methods.
 */
package com.dravozo.ygapp.yugongfang.bean.card;

public class TaskModel {
}
