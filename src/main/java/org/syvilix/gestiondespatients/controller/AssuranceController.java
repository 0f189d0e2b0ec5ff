/*
 * Maps HTTP calls on assurances onto AssuranceService, which is injected once through the
 * constructor and is the only state the controller keeps. Each handler makes exactly one service
 * call. The list and count results pass straight through, while the single-record operations turn
 * the service's answer into 200, 201, 204 or 404.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;

import org.syvilix.gestiondespatients.model.Assurance;
import org.syvilix.gestiondespatients.service.AssuranceService;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * REST endpoints for Assurance records under /assurances. Unlike most controllers there is no
 * filter endpoint. A null or false result from the service becomes 404.
 */
@RestController
@RequestMapping("/assurances")
public class AssuranceController {

    private final AssuranceService assuranceService;

    public AssuranceController(AssuranceService assuranceService) {
        this.assuranceService = assuranceService;
    }

    @GetMapping
    public List<Assurance> getAllAssurances() {
        return assuranceService.getAllAssurances();
    }

    /**
     * The literal /count pattern is more specific than /{id}, so Spring routes GET
     * /assurances/count here instead of trying to read "count" as a Long id.
     */
    @GetMapping("/count")
    public Long count() {
        return assuranceService.count();
    }

    @GetMapping("/{id}")
    public ResponseEntity<Assurance> getAssuranceById(@PathVariable Long id) {
        // A null from the service means no Assurance has this id. It becomes 404.
        Assurance assurance = assuranceService.getAssuranceById(id);
        if (assurance != null) {
            return ResponseEntity.ok(assurance);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * The status is always 201 and the service's result becomes the body. Unlike update and
     * delete, the result is not checked for null.
     */
    @PostMapping
    public ResponseEntity<Assurance> createAssurance(@RequestBody Assurance assurance) {
        Assurance createdAssurance = assuranceService.createAssurance(assurance);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdAssurance);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Assurance> updateAssurance(@PathVariable Long id, @RequestBody Assurance assurance) {
        // The service gets the path id and the body as separate arguments. Only a null result is
        // read as "not found", and any other object goes back with 200.
        Assurance updatedAssurance = assuranceService.updateAssurance(id, assurance);
        if (updatedAssurance != null) {
            return ResponseEntity.ok(updatedAssurance);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteAssurance(@PathVariable Long id) {
        // A true result gives 204 with an empty body and a false result gives 404. DELETE
        // /assurances/7 therefore never returns a body.
        boolean deleted = assuranceService.deleteAssurance(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
