/*
 * Manages medical staff under /personnels through PersonnelMedicalService. Beyond list, filter,
 * read, update and delete, it offers two counts, one of them per role id, and lists of a staff
 * member's consultations, hospitalisations and rdv. Create and update both call
 * validerPersonnelMedical before writing, so a refused body stops the request before anything is
 * saved. A null single read or update becomes 404, and deletion turns the service's boolean into
 * 204 or 404.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.Consultation;
import org.syvilix.gestiondespatients.model.Hospitalisation;
import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.syvilix.gestiondespatients.model.Rdv;
import org.syvilix.gestiondespatients.service.PersonnelMedicalService;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/personnels")
public class PersonnelMedicalController {

    private final PersonnelMedicalService personnelMedicalService;

    public PersonnelMedicalController(PersonnelMedicalService personnelMedicalService) {
        this.personnelMedicalService = personnelMedicalService;
    }

    /**
     * Wrapping the list in ResponseEntity with OK produces the same 200 answer as returning the
     * list directly.
     */
    @GetMapping
    public ResponseEntity<List<PersonnelMedical>> getAllPersonnelsMedicaux() {
        List<PersonnelMedical> personnelMedicals = personnelMedicalService.getAllPersonnelsMedicaux();
        return ResponseEntity.status(HttpStatus.OK).body(personnelMedicals);
    }

    /**
     * Resolved as /personnels/filter. Every query parameter is gathered into the map, one value
     * per name, and forwarded to the service.
     */
    @GetMapping("filter")
    public List<PersonnelMedical> getPersonnelMedicalByFilters(@RequestParam Map<String, Object> filters) {
        return personnelMedicalService.getPersonnelMedicalByFilters(filters);
    }

    /**
     * Both counts share the name count; Spring tells them apart by route, since /count has no
     * further segment and /count/{roleId} has one.
     */
    @GetMapping("/count")
    public Long count() {
        return personnelMedicalService.count();
    }

    /**
     * Counts staff by the role id in the path. A non-numeric roleId fails conversion before the
     * service is called.
     */
    @GetMapping("/count/{roleId}")
    public Long count(@PathVariable Long roleId) {
        return personnelMedicalService.countByPersonnelRole(roleId);
    }

    /**
     * The literal count routes outrank this template. A null result is the only path to 404 here.
     */
    @GetMapping("/{id}")
    public ResponseEntity<PersonnelMedical> getPersonnelMedicalById(@PathVariable Long id) {
        PersonnelMedical personnelMedical = personnelMedicalService.getPersonnelMedicalById(id);
        if (personnelMedical != null) {
            return ResponseEntity.ok(personnelMedical);
        }
        return ResponseEntity.notFound().build();
    }

    /**
     * No existence check is made here: for an unknown id the service throws NotFoundException,
     * answered with 404. The same holds for hospitalisations and rdv below.
     */
    @GetMapping("/{personnelMedicalId}/consultations")
    public List<Consultation> getConsultationByPersonnelMedical(@PathVariable Long personnelMedicalId) {
        return personnelMedicalService.getConsultationsByPersonnelMedical(personnelMedicalId);
    }

    @GetMapping("/{personnelMedicalId}/hospitalisations")
    public List<Hospitalisation> getHospitalisationByPersonnelMedical(@PathVariable Long personnelMedicalId) {
        return personnelMedicalService.getHospitalisationsByPersonnelMedical(personnelMedicalId);
    }

    /**
     * The segment is the singular rdv, unlike the plural consultations and hospitalisations above.
     */
    @GetMapping("/{personnelMedicalId}/rdv")
    public List<Rdv> getRdvByPersonnelMedical(@PathVariable Long personnelMedicalId) {
        return personnelMedicalService.getRdvByPersonnelMedical(personnelMedicalId);
    }

    /**
     * With required set to false, a request without a body is not refused during binding. Instead
     * validerPersonnelMedical receives null, so the validation call must stay ahead of
     * createPersonnelMedical.
     */
    @PostMapping
    public ResponseEntity<PersonnelMedical> createPersonnelMedical(@RequestBody(required = false) PersonnelMedical personnelMedical) {
        personnelMedicalService.validerPersonnelMedical(personnelMedical);
        PersonnelMedical createdPersonnelMedical = personnelMedicalService.createPersonnelMedical(personnelMedical);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdPersonnelMedical);
    }


    @PutMapping("/{id}")
    public ResponseEntity<PersonnelMedical> updatePersonnelMedical(@PathVariable Long id, @RequestBody PersonnelMedical personnelMedical) {
        // Validation comes before the existence check. A refused body gets 400 before an unknown
        // id could yield 404.
        personnelMedicalService.validerPersonnelMedical(personnelMedical);
        PersonnelMedical updatedPersonnelMedical = personnelMedicalService.updatePersonnelMedical(id, personnelMedical);
        if (updatedPersonnelMedical != null) {
            return ResponseEntity.ok(updatedPersonnelMedical);
        }
        return ResponseEntity.notFound().build();
    }

    /**
     * Removal is reported by the service as a boolean: true gives 204 with no body, and false
     * gives 404.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deletePersonnelMedical(@PathVariable Long id) {
        boolean deleted = personnelMedicalService.deletePersonnelMedical(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        }
        return ResponseEntity.notFound().build();
    }
}
