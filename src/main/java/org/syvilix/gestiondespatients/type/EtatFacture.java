/*
 * Payment states of an invoice; Utils maps the "etatFacture" filter key to this enum.
 */
package org.syvilix.gestiondespatients.type;

public enum EtatFacture {
    PAYEE,
    NON_PAYEE,
    PAYEE_EN_PARTIE;
}
