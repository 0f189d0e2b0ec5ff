/*
 * Maps CRUD and count requests under /types_soins onto TypeSoinService and, unlike the other
 * controllers shown, offers no filter endpoint. Null from a lookup or update, and false from a
 * delete, become 404. Creation always answers 201.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;

import org.syvilix.gestiondespatients.model.TypeSoin;
import org.syvilix.gestiondespatients.service.TypeSoinService;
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
@RequestMapping("/types_soins")
public class TypeSoinController {

    /**
     * Injected once through the constructor and used by every handler.
     */
    private final TypeSoinService typeSoinService;

    public TypeSoinController(TypeSoinService typeSoinService) {
        this.typeSoinService = typeSoinService;
    }


    @GetMapping
    public List<TypeSoin> getAllTypeSoins() {
        return typeSoinService.getAllTypeSoins();
    }

    /**
     * The literal /count is matched before /{id}, which would otherwise fail to parse "count" as a
     * Long.
     */
    @GetMapping("/count")
    public Long count() {
        return typeSoinService.count();
    }


    /**
     * Answers 200 with the TypeSoin when found, or 404 when the service returns null.
     */
    @GetMapping("/{id}")
    public ResponseEntity<TypeSoin> getTypeSoinById(@PathVariable Long id) {
        TypeSoin typeSoin = typeSoinService.getTypeSoinById(id);
        if (typeSoin != null) {
            return ResponseEntity.ok(typeSoin);
        }
        else {
            return ResponseEntity.notFound().build();
        }
    }

    
    /**
     * Answers 201 regardless of the returned value.
     */
    @PostMapping
    public ResponseEntity<TypeSoin> createTypeSoin(@RequestBody TypeSoin typeSoin) {
        TypeSoin createdTypeSoin = typeSoinService.createTypeSoin(typeSoin);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdTypeSoin);
    }
    
    /**
     * The path id and the body are passed separately, and how they are reconciled is up to the
     * service.
     */
    @PutMapping("/{id}")
    public ResponseEntity<TypeSoin> updateTypeSoin(@PathVariable Long id, @RequestBody TypeSoin typeSoin) {
        TypeSoin updatedTypeSoin = typeSoinService.updateTypeSoin(id, typeSoin);
        if (updatedTypeSoin != null) {
            return ResponseEntity.ok(updatedTypeSoin);
        }
        else {
            return ResponseEntity.notFound().build();
        }
    }


    /**
     * Uses the same deleted-flag mapping as the other controllers: 204 or 404.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteTypeSoin(@PathVariable Long id) {
        boolean deleted = typeSoinService.deleteTypeSoin(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        }
        else {
            return ResponseEntity.notFound().build();
        }
    }
}
