/*
 * Declares an empty class with no fields or methods.
 */
package app.pet.detail.recommend.placeholder;

public class EmptyPlaceholder {

}
