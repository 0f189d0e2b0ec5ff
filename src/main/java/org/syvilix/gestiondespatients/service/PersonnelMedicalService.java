/*
 * Manages medical staff records: list, count, per-role count, create, update and delete. It also
 * returns a staff member's consultations, hospitalisations and appointments, and runs filtered
 * searches. validerPersonnelMedical checks a record in two stages. The @Valid parameter
 * constraints come from the class-level @Validated and are applied by Spring's method validation
 * before the body runs. PersonnelMedicalValidator then runs inside the body. Creating and updating
 * do not call the validator, so callers that want checking must call validerPersonnelMedical
 * first.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.validation.Valid;

import org.syvilix.gestiondespatients.error.NotFoundException;
import org.syvilix.gestiondespatients.model.Consultation;
import org.syvilix.gestiondespatients.model.Hospitalisation;
import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.syvilix.gestiondespatients.model.Rdv;
import org.syvilix.gestiondespatients.model.Role;
import org.syvilix.gestiondespatients.repository.PersonnelMedicalRepository;
import org.syvilix.gestiondespatients.repository.RoleRepository;
import org.syvilix.gestiondespatients.utils.Utils;
import org.syvilix.gestiondespatients.validator.PersonnelMedicalValidator;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.server.ResponseStatusException;

@Service
@Validated // Trigger validation for method parameters
public class PersonnelMedicalService {
    private final PersonnelMedicalRepository personnelMedicalRepository;

    private final PersonnelMedicalValidator personnelMedicalValidator;

    private final RoleRepository roleRepository;

    public PersonnelMedicalService(PersonnelMedicalRepository personnelMedicalRepository, PersonnelMedicalValidator personnelMedicalValidator, RoleRepository roleRepository) {
        this.personnelMedicalRepository = personnelMedicalRepository;
        this.personnelMedicalValidator = personnelMedicalValidator;
        this.roleRepository = roleRepository;
    }

    public List<PersonnelMedical> getAllPersonnelsMedicaux() {
        // Newest staff first, ordered on the dateCreation property.
        return personnelMedicalRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }

    public Long count() {
        return personnelMedicalRepository.count();
    }

    /**
     * Returns null, not zero, for an unknown role id, so a missing role can be told apart from a
     * role with no staff.
     */
    public Long countByPersonnelRole(Long roleId) {
        Optional<Role> roleOptional = roleRepository.findById(roleId);
        if (roleOptional.isPresent()) {
            Role role = roleOptional.get();
            // Derived count query over staff whose role equals this Role entity.
            return personnelMedicalRepository.countPersonnelMedicalByRole(role);
        }
        return null;
    }

    /**
     * Null when the id is unknown.
     */
    public PersonnelMedical getPersonnelMedicalById(Long id) {
        Optional<PersonnelMedical> personnelMedicalOptional = personnelMedicalRepository.findById(id);
        return personnelMedicalOptional.orElse(null);
    }

    public PersonnelMedical createPersonnelMedical(PersonnelMedical personnelMedical) {
        // Saved as given; no validation runs here.
        return personnelMedicalRepository.save(personnelMedical);
    }

    /**
     * Every listed field, the password included, is replaced by the value in
     * updatedPersonnelMedical, so a null there clears it. Returns null when the id is unknown.
     */
    public PersonnelMedical updatePersonnelMedical(Long id, PersonnelMedical updatedPersonnelMedical) {
        Optional<PersonnelMedical> personnelMedicalOptional = personnelMedicalRepository.findById(id);
        if (personnelMedicalOptional.isPresent()) {
            PersonnelMedical personnelMedical = personnelMedicalOptional.get();
            personnelMedical.setNom(updatedPersonnelMedical.getNom());
            personnelMedical.setPrenom(updatedPersonnelMedical.getPrenom());
            personnelMedical.setMotDePasse(updatedPersonnelMedical.getMotDePasse());
            personnelMedical.setEmail(updatedPersonnelMedical.getEmail());
            personnelMedical.setAdresse(updatedPersonnelMedical.getAdresse());
            personnelMedical.setContact(updatedPersonnelMedical.getContact());
            personnelMedical.setDateDeNaissance(updatedPersonnelMedical.getDateDeNaissance());
            personnelMedical.setUsername(updatedPersonnelMedical.getUsername());
            personnelMedical.setSexe(updatedPersonnelMedical.getSexe());
            personnelMedical.setService(updatedPersonnelMedical.getService());
            personnelMedical.setRole(updatedPersonnelMedical.getRole());

            return personnelMedicalRepository.save(personnelMedical);
        }
        return null;
    }

    /**
     * True when the record existed and was deleted, false otherwise.
     */
    public boolean deletePersonnelMedical(Long id) {
        Optional<PersonnelMedical> personnelMedicalOptional = personnelMedicalRepository.findById(id);
        if (personnelMedicalOptional.isPresent()) {
            personnelMedicalRepository.delete(personnelMedicalOptional.get());
            return true;
        }
        return false;
    }

    public List<Consultation> getConsultationsByPersonnelMedical(Long personnelMedicalId) {
        // Throws NotFoundException for an unknown id. The list is the entity's own association,
        // not a new query.
        PersonnelMedical personnelMedical = personnelMedicalRepository.findById(personnelMedicalId)
                .orElseThrow(() -> new NotFoundException("Personnel Medical introuvable"));
        return personnelMedical.getConsultations();
    }

    public List<Hospitalisation> getHospitalisationsByPersonnelMedical(Long personnelMedicalId) {
        // Same lookup and NotFoundException as for consultations, returning the hospitalisations
        // association.
        PersonnelMedical personnelMedical = personnelMedicalRepository.findById(personnelMedicalId)
                .orElseThrow(() -> new NotFoundException("Personnel Medical introuvable"));
        return personnelMedical.getHospitalisations();
    }

    public List<Rdv> getRdvByPersonnelMedical(Long personnelMedicalId) {
        // Same lookup and NotFoundException, returning the rdv association.
        PersonnelMedical personnelMedical = personnelMedicalRepository.findById(personnelMedicalId)
                .orElseThrow(() -> new NotFoundException("Personnel Medical introuvable"));
        return personnelMedical.getRdv();
    }

    public List<PersonnelMedical> getPersonnelMedicalByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, personnelMedicalRepository);
    }

    /**
     * Answers 400 with the first message of PersonnelMedicalValidator when it finds an error.
     */
    public void validerPersonnelMedical(@Valid PersonnelMedical personnelMedical) {
        // The name "personnelMedical" identifies the object the errors are recorded against.
        BeanPropertyBindingResult errors = new BeanPropertyBindingResult(personnelMedical, "personnelMedical");
        // The validator adds any errors it finds to errors instead of throwing.
        personnelMedicalValidator.validate(personnelMedical, errors);
        if (errors.hasErrors()) {
            // Only the first error's default message becomes the 400 reason, and any further
            // errors are dropped.
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, errors.getAllErrors().get(0).getDefaultMessage());
        }
    }
}
