/*
 * Maps HTTP calls on exam types onto TypeExamenService, injected once through the constructor and
 * stored in the only field. Each handler makes exactly one service call. Lists and counts are
 * returned as given, the lookup by service name is a plain pass-through, and the per-id operations
 * turn a null or false result into 404.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;

import org.syvilix.gestiondespatients.model.TypeExamen;
import org.syvilix.gestiondespatients.service.TypeExamenService;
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
 * REST endpoints for exam types under /types_examens. Unlike most controllers there is no filter
 * endpoint. A null or false result from the service becomes 404.
 */
@RestController
@RequestMapping("/types_examens")
public class TypeExamenController {

    private final TypeExamenService typeExamenService;

    public TypeExamenController(TypeExamenService typeExamenService) {
        this.typeExamenService = typeExamenService;
    }

    @GetMapping
    public List<TypeExamen> getAllTypeExamens() {
        return typeExamenService.getAllTypeExamens();
    }

    /**
     * The literal /count path takes precedence over /{id}, so GET /types_examens/count is answered
     * here rather than parsed as an id.
     */
    @GetMapping("/count")
    public Long count() {
        return typeExamenService.count();
    }

    /**
     * The exam types whose service text equals the path segment, for example
     * /types_examens/Gynécologie/service. An empty list when none matches.
     */
    @GetMapping("/{service}/service")
    public List<TypeExamen> getByService(@PathVariable String service) {
        // Spring URL-decodes the path segment before it arrives here. A request to
        // /types_examens/Gyn%C3%A9cologie/service therefore passes "Gynécologie" to the service.
        return typeExamenService.getByService(service);
    }

    /**
     * Having one segment, this template cannot clash with the two-segment /{service}/service
     * route.
     */
    @GetMapping("/{id}")
    public ResponseEntity<TypeExamen> getTypeExamenById(@PathVariable Long id) {
        // A null from the service means no TypeExamen has this id. It becomes 404.
        TypeExamen typeExamen = typeExamenService.getTypeExamenById(id);
        if (typeExamen != null) {
            return ResponseEntity.ok(typeExamen);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @PostMapping
    public ResponseEntity<TypeExamen> createTypeExamen(@RequestBody TypeExamen typeExamen) {
        // The status is always 201 and the service's result becomes the body. Unlike update and
        // delete, this result is not checked for null.
        TypeExamen createdTypeExamen = typeExamenService.createTypeExamen(typeExamen);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdTypeExamen);
    }

    @PutMapping("/{id}")
    public ResponseEntity<TypeExamen> updateTypeExamen(@PathVariable Long id, @RequestBody TypeExamen typeExamen) {
        // The id comes from the path and the new values from the body. Only a null answer from the
        // service produces 404.
        TypeExamen updatedTypeExamen = typeExamenService.updateTypeExamen(id, typeExamen);
        if (updatedTypeExamen != null) {
            return ResponseEntity.ok(updatedTypeExamen);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteTypeExamen(@PathVariable Long id) {
        // true becomes 204 with an empty body and false becomes 404. For example, a repeated
        // DELETE on the same id returns 404 if the service then reports false.
        boolean deleted = typeExamenService.deleteTypeExamen(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
