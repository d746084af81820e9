/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.dravozo.ygapp.yugongfang.event;

public class EmptyState {
}
