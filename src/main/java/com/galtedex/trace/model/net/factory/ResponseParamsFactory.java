/*
 * Declares a class with no members; it holds no state or behaviour.
 */
package com.galtedex.trace.model.net.factory;

public class ResponseParamsFactory {
}
