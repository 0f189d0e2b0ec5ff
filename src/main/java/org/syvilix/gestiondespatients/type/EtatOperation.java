/*
 * Lifecycle states of an operation; Utils maps the "etatOperation" filter key to this enum.
 */
package org.syvilix.gestiondespatients.type;

public enum EtatOperation {
    EN_ATTENTE,
    EN_COURS,
    ANNULEE,
    TERMINEE
}
