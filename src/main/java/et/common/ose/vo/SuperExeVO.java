/*
 * Empty class with no fields or methods, usable only as an instance or a supertype.
 */
package et.common.ose.vo;

public class SuperExeVO
{
}
