/*
 * Maps HTTP calls on symptoms onto SymptomeService, which the constructor stores in the
 * controller's single final field. No other state is held. Each handler makes one service call.
 * Lists and counts pass through untouched, while get, update and delete by id translate a null or
 * false result into 404.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.Symptome;
import org.syvilix.gestiondespatients.service.SymptomeService;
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
 * REST endpoints for Symptome records under /symptomes. A null or false result from the service
 * becomes 404.
 */
@RestController
@RequestMapping("/symptomes")
public class SymptomeController {

    private final SymptomeService symptomeService;

    public SymptomeController(SymptomeService symptomeService) {
        this.symptomeService = symptomeService;
    }

    @GetMapping
    public List<Symptome> getAllSymptomes() {
        return symptomeService.getAllSymptomes();
    }

    /**
     * Resolves to /symptomes/filter. Every query-string parameter is handed over as a raw string.
     * With no parameters the map is empty.
     */
    @GetMapping("filter")
    public List<Symptome> getSymptomesByFilters(@RequestParam Map<String, Object> filters) {
        // A repeated query key keeps only its first value because the map is not multi-valued. For
        // example, /symptomes/filter?nom=toux&nom=fievre reaches the service as {"nom": "toux"}.
        return symptomeService.getSymptomesByFilters(filters);
    }

    /**
     * Spring ranks this literal pattern above /{id}. GET /symptomes/count therefore lands here
     * instead of being treated as an id lookup.
     */
    @GetMapping("/count")
    public Long count() {
        return symptomeService.count();
    }

    @GetMapping("/{id}")
    public ResponseEntity<Symptome> getSymptomeById(@PathVariable Long id) {
        // A null from the service means no Symptome has this id. It becomes 404.
        Symptome symptome = symptomeService.getSymptomeById(id);
        if (symptome != null) {
            return ResponseEntity.ok(symptome);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @PostMapping
    public ResponseEntity<Symptome> createSymptome(@RequestBody Symptome symptome) {
        // The response is 201 with the service's result as the body whatever that result is.
        // Unlike the update and delete handlers, no null check is done.
        Symptome createdSymptome = symptomeService.createSymptome(symptome);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdSymptome);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Symptome> updateSymptome(@PathVariable Long id, @RequestBody Symptome symptome) {
        // The path id and the request body are handed to the service as separate arguments. A null
        // answer yields 404, and any object yields 200 with that object.
        Symptome updatedSymptome = symptomeService.updateSymptome(id, symptome);
        if (updatedSymptome != null) {
            return ResponseEntity.ok(updatedSymptome);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteSymptome(@PathVariable Long id) {
        // true maps to 204 with no body and false maps to 404. A client can therefore tell a
        // missing symptom from a removed one only by the status.
        boolean deleted = symptomeService.deleteSymptome(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
