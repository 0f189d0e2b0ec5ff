package org.syvilix.gestiondespatients.error;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Unchecked, and answered with 404. The argument is appended, so "rdv" gives "Ne peut pas
 * trouver rdv".
 */
@ResponseStatus(HttpStatus.NOT_FOUND)
public class NotFoundException extends RuntimeException {
    public NotFoundException(String entity) {
        super("Ne peut pas trouver " + entity);
    }
}
