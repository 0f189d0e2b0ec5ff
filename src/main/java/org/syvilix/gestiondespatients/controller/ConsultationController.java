package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.Consultation;
import org.syvilix.gestiondespatients.service.ConsultationService;
import org.syvilix.gestiondespatients.type.EtatOperation;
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
 * REST endpoints for Consultation records under /consultations. Creating a consultation also
 * issues its unpaid facture. A null or false result from the service becomes 404.
 */
@RestController
@RequestMapping("/consultations")
public class ConsultationController {

    private final ConsultationService consultationService;

    public ConsultationController(ConsultationService consultationService) {
        this.consultationService = consultationService;
    }

    @GetMapping
    public List<Consultation> getAllConsultations() {
        return consultationService.getAllConsultations();
    }

    /**
     * Resolves to /consultations/filter. Every query-string parameter is handed over as a raw string.
     * With no parameters the map is empty.
     */
    @GetMapping("filter")
    public List<Consultation> getConsultationsByFilters(@RequestParam Map<String, Object> filters) {
        return consultationService.getConsultationsByFilters(filters);
    }

    @GetMapping("/count")
    public Long count() {
        return consultationService.count();
    }

    /**
     * Counts the consultations in the given state, for example /consultations/count/EN_ATTENTE. A
     * name that is not an EtatOperation constant is answered with 400.
     */
    @GetMapping("/count/{etat}")
    public long countConsultationsByEtat(@PathVariable EtatOperation etat) {
        return consultationService.countConsultationsByEtat(etat);
    }

    @GetMapping("/today/count")
    public long getTodayConsultationCount() {
        return consultationService.getTodayConsultationCount();
    }

    @GetMapping("/today/en_attente/count")
    public long getTodayEnAttenteConsultationCount() {
        return consultationService.getTodayEnAttenteConsultationCount();
    }

    @GetMapping("/{id}")
    public ResponseEntity<Consultation> getConsultationById(@PathVariable Long id) {
        // A null from the service means no Consultation has this id. It becomes 404.
        Consultation consultation = consultationService.getConsultationById(id);
        if (consultation != null) {
            return ResponseEntity.ok(consultation);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * Answers 201 Created with the stored entity as the body.
     */
    @PostMapping
    public ResponseEntity<Consultation> createConsultation(@RequestBody Consultation consultation) {
        Consultation createdConsultation = consultationService.createConsultation(consultation);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdConsultation);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Consultation> updateConsultation(@PathVariable Long id, @RequestBody Consultation consultation) {
        // A null result means the id is unknown, which becomes 404.
        Consultation updatedConsultation = consultationService.updateConsultation(id, consultation);
        if (updatedConsultation != null) {
            return ResponseEntity.ok(updatedConsultation);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteConsultation(@PathVariable Long id) {
        // false becomes 404. Success is 204 with no body.
        boolean deleted = consultationService.deleteConsultation(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
