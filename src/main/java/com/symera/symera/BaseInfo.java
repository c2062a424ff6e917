/*
 * Declares a class with no members, state or behaviour.
 */
package com.symera.symera;

public class BaseInfo {
}
