package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.Examen;
import org.syvilix.gestiondespatients.service.ExamenService;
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
 * REST endpoints for Examen records under /examens. Creating an examen also records its acte, so
 * the body must give a bonExamen with its consultation and service. A null or false result from
 * the service becomes 404.
 */
@RestController
@RequestMapping("/examens")
public class ExamenController {

    private final ExamenService examenService;

    public ExamenController(ExamenService examenService) {
        this.examenService = examenService;
    }

    @GetMapping
    public List<Examen> getAllExamens() {
        return examenService.getAllExamens();
    }

    /**
     * Resolves to /examens/filter. Every query-string parameter is handed over as a raw string.
     * With no parameters the map is empty.
     */
    @GetMapping("filter")
    public List<Examen> getExamensByFilters(@RequestParam Map<String, Object> filters) {
        return examenService.getExamensByFilters(filters);
    }

    @GetMapping("/count")
    public Long count() {
        return examenService.count();
    }

    @GetMapping("/{id}")
    public ResponseEntity<Examen> getExamenById(@PathVariable Long id) {
        // A null from the service means no Examen has this id. It becomes 404.
        Examen examen = examenService.getExamenById(id);
        if (examen != null) {
            return ResponseEntity.ok(examen);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * Answers 201 Created with the stored entity as the body.
     */
    @PostMapping
    public ResponseEntity<Examen> createExamen(@RequestBody Examen examen) {
        Examen createdExamen = examenService.createExamen(examen);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdExamen);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Examen> updateExamen(@PathVariable Long id, @RequestBody Examen examen) {
        // A null result means the id is unknown, which becomes 404.
        Examen updatedExamen = examenService.updateExamen(id, examen);
        if (updatedExamen != null) {
            return ResponseEntity.ok(updatedExamen);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteExamen(@PathVariable Long id) {
        // false becomes 404. Success is 204 with no body.
        boolean deleted = examenService.deleteExamen(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
