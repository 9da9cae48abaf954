/*
 * Deprecated interface with no methods, usable only as a type tag.
 */
package g.j.a.b.f;

@Deprecated
public interface MediationParamsMarker {
}
