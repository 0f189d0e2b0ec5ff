/*
 * Maps HTTP requests under /rdv onto RdvService and turns its results into responses. List and
 * count reads pass straight through. Single-record reads and updates treat a null service result
 * as 404, and deletes treat a false result the same way. The injected service is the only state,
 * so handlers may be called in any order.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.PersonnelMedical;
import org.syvilix.gestiondespatients.model.Rdv;
import org.syvilix.gestiondespatients.service.RdvService;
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
@RequestMapping("/rdv")
public class RdvController {

    /**
     * Set once by the constructor and shared by every handler.
     */
    private final RdvService rdvService;

    /**
     * Spring injects the service through this single constructor.
     */
    public RdvController(RdvService rdvService) {
        this.rdvService = rdvService;
    }


    @GetMapping
    public List<Rdv> getAllRdv() {
        return rdvService.getAllRdv();
    }

    /**
     * Resolves to /rdv/filter. Each query parameter becomes one map entry holding its first value
     * as a String, so ?a=1&a=2 yields a=1. With no parameters the service receives an empty map.
     */
    @GetMapping("filter")
    public List<Rdv> getRdvByFilters(@RequestParam Map<String, Object> filters) {
        return rdvService.getRdvByFilters(filters);
    }

    @GetMapping("/count")
    public Long count() {
        return rdvService.count();
    }

    /**
     * Gives the same 200 status as count, but wrapped in ResponseEntity.
     */
    @GetMapping("/today/count")
    public ResponseEntity<Long> getTodayRdvCount() {
        long count = rdvService.getTodayRdvCount();
        return ResponseEntity.ok(count);
    }


    /**
     * The literal paths above are matched ahead of this pattern, so /rdv/count never reaches it.
     */
    @GetMapping("/{id}")
    public ResponseEntity<Rdv> getRdvById(@PathVariable Long id) {
        Rdv rdv = rdvService.getRdvById(id);
        if (rdv != null) {
            return ResponseEntity.ok(rdv);
        }
        else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * A found Rdv whose getPersonnelMedical returns null still answers 200, with an empty body.
     */
    @GetMapping("/{id}/personnel")
    public ResponseEntity<PersonnelMedical> getPersonnelMedicalByRdvId(@PathVariable Long id) {
        Rdv rdv = rdvService.getRdvById(id);
        if (rdv != null) {
            return ResponseEntity.ok(rdv.getPersonnelMedical());
        }
        else {
            return ResponseEntity.notFound().build();
        }
    }


    
    /**
     * Answers 201 with whatever the service returns, with no null check.
     */
    @PostMapping
    public ResponseEntity<Rdv> createRdv(@RequestBody Rdv rdv) {
        Rdv createdRdv = rdvService.createRdv(rdv);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdRdv);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Rdv> updateRdv(@PathVariable Long id, @RequestBody Rdv rdv) {
        Rdv updatedRdv = rdvService.updateRdv(id, rdv);
        if (updatedRdv != null) {
            return ResponseEntity.ok(updatedRdv);
        }
        else {
            return ResponseEntity.notFound().build();
        }
    }


    /**
     * Answers 204 when the service returns true and 404 when it returns false.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteRdv(@PathVariable Long id) {
        boolean deleted = rdvService.deleteRdv(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        }
        return ResponseEntity.notFound().build();
    }
}
