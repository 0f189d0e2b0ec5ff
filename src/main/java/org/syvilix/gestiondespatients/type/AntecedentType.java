/*
 * Four categories of medical history entry; Utils maps the "typeAntecedant" filter key to this
 * enum.
 */
package org.syvilix.gestiondespatients.type;

public enum AntecedentType {
    FAMILIAL,
    PERSONNEL,
    CHIRURGICAL,
    ALLERGIE
}
