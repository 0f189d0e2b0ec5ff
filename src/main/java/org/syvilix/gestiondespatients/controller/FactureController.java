package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.BonExamen;
import org.syvilix.gestiondespatients.model.Consultation;
import org.syvilix.gestiondespatients.model.Facture;
import org.syvilix.gestiondespatients.service.FactureService;
import org.syvilix.gestiondespatients.type.EtatFacture;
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
 * REST endpoints for Facture records under /factures. The first update of a facture also issues
 * its reçu. A null or false result from the service becomes 404.
 */
@RestController
@RequestMapping("/factures")
public class FactureController {

    private final FactureService factureService;

    public FactureController(FactureService factureService) {
        this.factureService = factureService;
    }

    @GetMapping
    public List<Facture> getAllFactures() {
        return factureService.getAllFactures();
    }

    /**
     * Resolves to /factures/filter. Every query-string parameter is handed over as a raw string.
     * With no parameters the map is empty.
     */
    @GetMapping("filter")
    public List<Facture> getFacturesByFilters(@RequestParam Map<String, Object> filters) {
        return factureService.getFacturesByFilters(filters);
    }

    @GetMapping("/count")
    public Long count() {
        return factureService.count();
    }

    /**
     * Counts the factures in the given state, for example /factures/count/PAYEE.
     */
    @GetMapping("/count/{etat}")
    public long countFacturesByEtat(@PathVariable EtatFacture etat) {
        return factureService.countFacturesByEtat(etat);
    }

    /**
     * 404 when the facture is unknown or is not for a consultation.
     */
    @GetMapping("/{id}/consultation")
    public ResponseEntity<Consultation> getConsultationByFactureId(@PathVariable Long id) {
        Consultation consultation = factureService.getConsultationByFactureId(id);
        if (consultation != null) {
            return ResponseEntity.ok(consultation);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * 404 when the facture is unknown or is not for a bon d'examen.
     */
    @GetMapping("/{id}/bon_examen")
    public ResponseEntity<BonExamen> getBonExamenByFactureId(@PathVariable Long id) {
        BonExamen bonExamen = factureService.getBonExamenByFactureId(id);
        if (bonExamen != null) {
            return ResponseEntity.ok(bonExamen);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @GetMapping("/{id}")
    public ResponseEntity<Facture> getFactureById(@PathVariable Long id) {
        // A null from the service means no Facture has this id. It becomes 404.
        Facture facture = factureService.getFactureById(id);
        if (facture != null) {
            return ResponseEntity.ok(facture);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * Answers 201 Created with the stored entity as the body.
     */
    @PostMapping
    public ResponseEntity<Facture> createFacture(@RequestBody Facture facture) {
        Facture createdFacture = factureService.createFacture(facture);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdFacture);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Facture> updateFacture(@PathVariable Long id, @RequestBody Facture facture) {
        // A null result means the id is unknown, which becomes 404.
        Facture updatedFacture = factureService.updateFacture(id, facture);
        if (updatedFacture != null) {
            return ResponseEntity.ok(updatedFacture);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteFacture(@PathVariable Long id) {
        // false becomes 404. Success is 204 with no body.
        boolean deleted = factureService.deleteFacture(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
