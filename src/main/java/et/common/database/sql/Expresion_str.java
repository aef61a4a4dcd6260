/*
 * A binary tree node with left and right children, a Vector field and a char field.
 */
package et.common.database.sql;

import java.util.Vector;

public class Expresion_str{
    Expresion_str left;
    Expresion_str right;
    Vector valoare;
    char operatie;
}
