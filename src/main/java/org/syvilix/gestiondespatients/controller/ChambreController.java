/*
 * Maps HTTP calls on chambres onto ChambreService, held in a single final field set by the
 * constructor. Each handler delegates once to the service. The collection and count answers are
 * returned unchanged, and the per-id operations convert null or false into 404 and anything else
 * into a success status.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;

import org.syvilix.gestiondespatients.model.Chambre;
import org.syvilix.gestiondespatients.service.ChambreService;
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
 * REST endpoints for Chambre records under /chambres. Unlike most controllers there is no filter
 * endpoint. A null or false result from the service becomes 404.
 */
@RestController
@RequestMapping("/chambres")
public class ChambreController {

    private final ChambreService chambreService;

    public ChambreController(ChambreService chambreService) {
        this.chambreService = chambreService;
    }

    @GetMapping
    public List<Chambre> getAllChambres() {
        return chambreService.getAllChambres();
    }

    /**
     * Spring prefers this literal path over the /{id} template. GET /chambres/count therefore
     * reaches count() and never fails converting "count" to a Long.
     */
    @GetMapping("/count")
    public Long count() {
        return chambreService.count();
    }

    @GetMapping("/{id}")
    public ResponseEntity<Chambre> getChambreById(@PathVariable Long id) {
        // A null from the service means no Chambre has this id. It becomes 404.
        Chambre chambre = chambreService.getChambreById(id);
        if (chambre != null) {
            return ResponseEntity.ok(chambre);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @PostMapping
    public ResponseEntity<Chambre> createChambre(@RequestBody Chambre chambre) {
        // Whatever the service returns is sent back with status 201. No null check is made on this
        // path.
        Chambre createdChambre = chambreService.createChambre(chambre);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdChambre);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Chambre> updateChambre(@PathVariable Long id, @RequestBody Chambre chambre) {
        // The path id and the body go to the service separately. A null answer becomes 404, and a
        // non-null one is echoed with 200.
        Chambre updatedChambre = chambreService.updateChambre(id, chambre);
        if (updatedChambre != null) {
            return ResponseEntity.ok(updatedChambre);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteChambre(@PathVariable Long id) {
        // true gives 204 No Content and false gives 404, so a successful delete returns no
        // representation of the removed chambre.
        boolean deleted = chambreService.deleteChambre(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
