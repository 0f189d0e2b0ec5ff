/*
 * Provides create, read, update, delete and count for antecedents under /antecedents, with each
 * call delegated to AntecedentService. This controller has no filter endpoint. A read by id or an
 * update answers 404 when the service returns null, creation answers 201 with the saved entity,
 * and deletion turns the service's boolean into 204 or 404.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;

import org.syvilix.gestiondespatients.model.Antecedent;
import org.syvilix.gestiondespatients.service.AntecedentService;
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

@RestController
@RequestMapping("/antecedents")
public class AntecedentController {

    private final AntecedentService antecedentService;

    public AntecedentController(AntecedentService antecedentService) {
        this.antecedentService = antecedentService;
    }

    @GetMapping
    public List<Antecedent> getAllAntecedents() {
        return antecedentService.getAllAntecedents();
    }


    /**
     * The literal count segment wins over the {id} template whatever the declaration order, so
     * this route is never read as an id.
     */
    @GetMapping("/count")
    public Long count() {
        return antecedentService.count();
    }

    /**
     * A null result from the service is the only case that yields 404 here.
     */
    @GetMapping("/{id}")
    public ResponseEntity<Antecedent> getAntecedentById(@PathVariable Long id) {
        Antecedent antecedent = antecedentService.getAntecedentById(id);
        if (antecedent != null) {
            return ResponseEntity.ok(antecedent);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * The request body is deserialized into an Antecedent and handed over as is. The 201 answer
     * carries whatever the service returns and sets no Location header.
     */
    @PostMapping
    public ResponseEntity<Antecedent> createAntecedent(@RequestBody Antecedent antecedent) {
        Antecedent createdAntecedent = antecedentService.createAntecedent(antecedent);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdAntecedent);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Antecedent> updateAntecedent(@PathVariable Long id, @RequestBody Antecedent antecedent) {
        Antecedent updatedAntecedent = antecedentService.updateAntecedent(id, antecedent);
        if (updatedAntecedent != null) {
            return ResponseEntity.ok(updatedAntecedent);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * A true result gives 204 with no body; a false result gives 404.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteAntecedent(@PathVariable Long id) {
        boolean deleted = antecedentService.deleteAntecedent(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
