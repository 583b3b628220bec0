/*
 * Empty public class with no fields or methods.
 */
package com.unicom.ptcard.framework;

public class Placeholder {
}
