/*
 * Empty class with no members of its own.
 */
package app.ads.stub;

public class PlaceholderBase {
}
