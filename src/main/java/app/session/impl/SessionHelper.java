/*
 * Declares an empty public class with no fields or methods.
 */
package app.session.impl;

public class SessionHelper {
}
