/*
 * Marker type shared by the business objects; it declares no methods.
 */
package et.common.bc;

public interface ICommonBO {

}
