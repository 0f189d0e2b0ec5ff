/*
 * Handles bons d'examen under /bons_examens through BonExamenService, with create, read, update,
 * delete, a count and a query-parameter filter. Each handler makes one service call and only
 * decides the status. A null read or update result becomes 404, creation becomes 201, and deletion
 * becomes 204 or 404 depending on the returned boolean.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.BonExamen;
import org.syvilix.gestiondespatients.service.BonExamenService;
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
@RequestMapping("/bons_examens")
public class BonExamenController {

    private final BonExamenService bonExamenService;

    public BonExamenController(BonExamenService bonExamenService) {
        this.bonExamenService = bonExamenService;
    }

    @GetMapping
    public List<BonExamen> getAllBonExamens() {
        return bonExamenService.getAllBonExamens();
    }


    /**
     * Mapped as /bons_examens/filter. Every query parameter lands in the map with one value per
     * name, and the map is forwarded untouched, so the service decides which keys mean anything.
     */
    @GetMapping("filter")
    public List<BonExamen> getBonExamensByFilters(@RequestParam Map<String, Object> filters) {
        return bonExamenService.getBonExamensByFilters(filters);
    }

    /**
     * The count is returned as a bare Long with status 200.
     */
    @GetMapping("/count")
    public Long count() {
        return bonExamenService.count();
    }

    /**
     * A literal route such as count or filter takes precedence over this template, and an id that
     * is not a number fails binding before the service is called.
     */
    @GetMapping("/{id}")
    public ResponseEntity<BonExamen> getBonExamenById(@PathVariable Long id) {
        BonExamen bonExamen = bonExamenService.getBonExamenById(id);
        if (bonExamen != null) {
            return ResponseEntity.ok(bonExamen);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @PostMapping
    public ResponseEntity<BonExamen> createBonExamen(@RequestBody BonExamen bonExamen) {
        BonExamen createdBonExamen = bonExamenService.createBonExamen(bonExamen);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdBonExamen);
    }

    /**
     * The path id and the body go to the service together. A null answer is read as an unknown id.
     */
    @PutMapping("/{id}")
    public ResponseEntity<BonExamen> updateBonExamen(@PathVariable Long id, @RequestBody BonExamen bonExamen) {
        BonExamen updatedBonExamen = bonExamenService.updateBonExamen(id, bonExamen);
        if (updatedBonExamen != null) {
            return ResponseEntity.ok(updatedBonExamen);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * The service reports whether a record was removed; only true gives 204.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteBonExamen(@PathVariable Long id) {
        boolean deleted = bonExamenService.deleteBonExamen(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
