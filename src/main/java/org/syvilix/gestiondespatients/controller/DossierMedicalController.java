/*
 * Serves dossiers médicaux under /dossiers_medicaux through DossierMedicalService. Alongside
 * create, read, update, delete, a count and a filter search, it offers read-only views of what
 * hangs off one dossier: its patient, consultations, ordonnances, bons d'examen, soins and
 * antecedents. The patient view loads the dossier with getDossierMedicalById and reads the patient
 * from the entity. The other sub-resource lists are fetched from the service by dossier id. A null
 * single read or update becomes 404, and deletion turns the service's boolean into 204 or 404.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.Antecedent;
import org.syvilix.gestiondespatients.model.BonExamen;
import org.syvilix.gestiondespatients.model.Consultation;
import org.syvilix.gestiondespatients.model.DossierMedical;
import org.syvilix.gestiondespatients.model.Ordonnance;
import org.syvilix.gestiondespatients.model.Patient;
import org.syvilix.gestiondespatients.model.Soin;
import org.syvilix.gestiondespatients.service.DossierMedicalService;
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
@RequestMapping("/dossiers_medicaux")
public class DossierMedicalController {

    /**
     * The only field; it is injected through the constructor and never reassigned.
     */
    private final DossierMedicalService dossierMedicalService;

    public DossierMedicalController(DossierMedicalService dossierMedicalService) {
        this.dossierMedicalService = dossierMedicalService;
    }

    @GetMapping
    public List<DossierMedical> getAllDossierMedicals() {
        return dossierMedicalService.getAllDossierMedicals();
    }


    /**
     * Resolved as /dossiers_medicaux/filter. All query parameters are gathered into one map, one
     * value per name, and an empty query reaches the service as an empty map.
     */
    @GetMapping("filter")
    public List<DossierMedical> getDossierMedicalsByFilters(@RequestParam Map<String, Object> filters) {
        return dossierMedicalService.getDossierMedicalByFilters(filters);
    }

    /**
     * The literal count segment outranks /{id}, so this route is not taken for an id.
     */
    @GetMapping("/count")
    public Long count() {
        return dossierMedicalService.count();
    }

    /**
     * A non-numeric id is refused by Long conversion before the service runs.
     */
    @GetMapping("/{id}")
    public ResponseEntity<DossierMedical> getDossierMedicalById(@PathVariable Long id) {
        DossierMedical dossierMedical = dossierMedicalService.getDossierMedicalById(id);
        if (dossierMedical != null) {
            return ResponseEntity.ok(dossierMedical);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * The 404 comes only from a missing dossier. When the dossier exists but holds no patient,
     * ResponseEntity.ok(null) answers 200 with an empty body.
     */
    @GetMapping("/{id}/patient")
    public ResponseEntity<Patient> getPatientByDossierMedicalId(@PathVariable Long id) {
        DossierMedical dossierMedical = dossierMedicalService.getDossierMedicalById(id);
        if (dossierMedical != null) {
            return ResponseEntity.ok(dossierMedical.getPatient());
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * No existence check is made here: for an unknown id the service throws NotFoundException,
     * answered with 404. The same holds for the list endpoints below.
     */
    @GetMapping("/{id}/consultations")
    public List<Consultation> getConsultationsByDossierMedicalId(@PathVariable Long id) {
        return dossierMedicalService.getConsultationsByDossierMedical(id);
    }

    @GetMapping("/{id}/ordonnances")
    public List<Ordonnance> getOrdonnancesByDossierMedicalId(@PathVariable Long id) {
        return dossierMedicalService.getOrdonnancesByDossierMedical(id);
    }

    /**
     * The segment here is bon_examens, while BonExamenController is mapped at bons_examens, so
     * clients must use each spelling as written.
     */
    @GetMapping("/{id}/bon_examens")
    public List<BonExamen> getBonExamenByDossierMedicalId(@PathVariable Long id) {
        return dossierMedicalService.getBonExamensByDossierMedical(id);
    }

    @GetMapping("/{id}/soins")
    public List<Soin> getSoinsByDossierMedicalId(@PathVariable Long id) {
        return dossierMedicalService.getSoinsByDossierMedical(id);
    }

    @GetMapping("/{id}/antecedents")
    public List<Antecedent> getAntecedentsByDossierMedicalId(@PathVariable Long id) {
        return dossierMedicalService.getAntecedentsByDossierMedical(id);
    }


    /**
     * The deserialized body goes to the service, and the answer is 201 with the returned dossier
     * and no Location header.
     */
    @PostMapping
    public ResponseEntity<DossierMedical> createDossierMedical(@RequestBody DossierMedical dossierMedical) {
        DossierMedical createdDossierMedical = dossierMedicalService.createDossierMedical(dossierMedical);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdDossierMedical);
    }

    /**
     * Both the path id and the body are passed on; a null result is taken to mean the id is
     * unknown.
     */
    @PutMapping("/{id}")
    public ResponseEntity<DossierMedical> updateDossierMedical(@PathVariable Long id, @RequestBody DossierMedical dossierMedical) {
        DossierMedical updatedDossierMedical = dossierMedicalService.updateDossierMedical(id, dossierMedical);
        if (updatedDossierMedical != null) {
            return ResponseEntity.ok(updatedDossierMedical);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * Only a true result from the service yields 204.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteDossierMedical(@PathVariable Long id) {
        boolean deleted = dossierMedicalService.deleteDossierMedical(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
