/*
 * Declares an empty subclass of SuperDMO that adds no members.
 */
package et.common.bs.ref;

import et.common.bs.industry.SuperDMO;

public class ReferenceFieldDMO
        extends SuperDMO {

}
