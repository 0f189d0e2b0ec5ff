package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.DossierMedical;
import org.syvilix.gestiondespatients.model.Patient;
import org.syvilix.gestiondespatients.service.PatientService;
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

/**
 * REST endpoints for Patient records under /patients. Creating a patient also opens its dossier
 * médical. A null or false result from the service becomes 404.
 */
@RestController
@RequestMapping("/patients")
public class PatientController {

    private final PatientService patientService;

    public PatientController(PatientService patientService) {
        this.patientService = patientService;
    }

    @GetMapping
    public List<Patient> getAllPatients() {
        return patientService.getAllPatients();
    }

    /**
     * Resolves to /patients/filter. Every query-string parameter is handed over as a raw string.
     * With no parameters the map is empty.
     */
    @GetMapping("filter")
    public List<Patient> getPatientsByFilters(@RequestParam Map<String, Object> filters) {
        return patientService.getPatientsByFilters(filters);
    }

    @GetMapping("/count")
    public Long count() {
        return patientService.count();
    }

    /**
     * The patient's dossier with its last 10 consultations, bons d'examen and soins and its last 30
     * antecedents. An unknown patient id is answered with 404.
     */
    @GetMapping("/{id}/dossier_medical")
    public DossierMedical getDossierMedicalByPatient(@PathVariable Long id) {
        return patientService.getDossierMedicalByPatient(id);
    }

    /**
     * Number of patients for each value of sexe, for example {"F": 1, "M": 1}.
     */
    @GetMapping("/stats/sexe")
    public Map<String, Long> getPatientStatsBySexe() {
        return patientService.getPatientStatsBySexe();
    }

    @GetMapping("/{id}")
    public ResponseEntity<Patient> getPatientById(@PathVariable Long id) {
        // A null from the service means no Patient has this id. It becomes 404.
        Patient patient = patientService.getPatientById(id);
        if (patient != null) {
            return ResponseEntity.ok(patient);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * Answers 201 Created with the stored entity as the body.
     */
    @PostMapping
    public ResponseEntity<Patient> createPatient(@RequestBody Patient patient) {
        Patient createdPatient = patientService.createPatient(patient);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdPatient);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Patient> updatePatient(@PathVariable Long id, @RequestBody Patient patient) {
        // A null result means the id is unknown, which becomes 404.
        Patient updatedPatient = patientService.updatePatient(id, patient);
        if (updatedPatient != null) {
            return ResponseEntity.ok(updatedPatient);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deletePatient(@PathVariable Long id) {
        // false becomes 404. Success is 204 with no body.
        boolean deleted = patientService.deletePatient(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
