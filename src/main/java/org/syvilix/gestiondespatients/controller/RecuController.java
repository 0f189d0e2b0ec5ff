/*
 * Routes requests under /recus to RecuService and returns list and count reads unchanged. Null
 * lookup or update results, and a false delete result, become 404. The injected service is the
 * only state and is shared by all handlers.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.Patient;
import org.syvilix.gestiondespatients.model.Recu;
import org.syvilix.gestiondespatients.service.RecuService;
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
@RequestMapping("/recus")
public class RecuController {

    /**
     * Assigned once in the constructor and never replaced.
     */
    private final RecuService recuService;

    /**
     * Constructor injection lets Spring supply the service without field annotations.
     */
    public RecuController(RecuService recuService) {
        this.recuService = recuService;
    }


    @GetMapping
    public List<Recu> getAllRecus() {
        return recuService.getAllRecus();
    }

    /**
     * Resolves to /recus/filter. Each query parameter arrives as one String entry keeping its
     * first value, so ?x=3&x=4 passes x=3.
     */
    @GetMapping("filter")
    public List<Recu> getRecusByFilters(@RequestParam Map<String, Object> filters) {
        return recuService.getRecusByFilters(filters);
    }

    @GetMapping("/count")
    public Long count() {
        return recuService.count();
    }


    /**
     * Literal paths such as /count take precedence over this pattern.
     */
    @GetMapping("/{id}")
    public ResponseEntity<Recu> getRecuById(@PathVariable Long id) {
        Recu recu = recuService.getRecuById(id);
        if (recu != null) {
            return ResponseEntity.ok(recu);
        }
        else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * Looks the Recu up again through the service. A Recu found with a null patient answers 200
     * with an empty body.
     */
    @GetMapping("/{id}/patient")
    public ResponseEntity<Patient> getPatientByRecuId(@PathVariable Long id) {
        Recu recu = recuService.getRecuById(id);
        if (recu != null) {
            return ResponseEntity.ok(recu.getPatient());
        }
        else {
            return ResponseEntity.notFound().build();
        }
    }

    
    /**
     * There is no null check on the created result, so the status is 201 in every case.
     */
    @PostMapping
    public ResponseEntity<Recu> createRecu(@RequestBody Recu recu) {
        Recu createdRecu = recuService.createRecu(recu);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdRecu);
    }

    /**
     * Answers 404 only when the service returns null.
     */
    @PutMapping("/{id}")
    public ResponseEntity<Recu> updateRecu(@PathVariable Long id, @RequestBody Recu recu) {
        Recu updatedRecu = recuService.updateRecu(id, recu);
        if (updatedRecu != null) {
            return ResponseEntity.ok(updatedRecu);
        }
        else {
            return ResponseEntity.notFound().build();
        }
    }


    /**
     * A true result gives 204 No Content, and false gives 404.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteRecu(@PathVariable Long id) {
        boolean deleted = recuService.deleteRecu(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        }
        return ResponseEntity.notFound().build();
    }
}
