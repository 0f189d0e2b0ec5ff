package org.syvilix.gestiondespatients.error;

/**
 * Unchecked. The argument is appended, so "rdv" gives "Ne peut pas trouver rdv".
 */
public class NotFoundException extends RuntimeException {
    public NotFoundException(String entity) {
        super("Ne peut pas trouver " + entity);
    }
}
