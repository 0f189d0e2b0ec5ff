/*
 * A Spring Validator for PersonnelMedical. supports accepts that exact class and not its
 * subclasses. validate records a "required" error on nom when it is blank and on role when it is
 * missing.
 */
package org.syvilix.gestiondespatients.validator;

import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

@Component
public class PersonnelMedicalValidator implements Validator {
    @Override
    public boolean supports(@NotNull Class<?> aClass) {
        return PersonnelMedical.class.equals(aClass);
    }

    @Override
    public void validate(Object o, Errors errors) {
        ValidationUtils.rejectIfEmptyOrWhitespace(errors, "nom", "required", "Le username du personnel médical est requis");
        // rejectIfEmpty does not treat whitespace as empty, unlike the rejectIfEmptyOrWhitespace
        // check on nom above.
        ValidationUtils.rejectIfEmpty(errors, "role", "required", "Le rôle du personnel médical est requis");
    }
}
