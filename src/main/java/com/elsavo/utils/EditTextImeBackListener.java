/*
 * Declares a listener type, with no methods, that EditTextBackEvent's setter accepts.
 */
package com.elsavo.utils;

public interface EditTextImeBackListener
{
}
