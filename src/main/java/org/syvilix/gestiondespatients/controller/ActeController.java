/*
 * Exposes acte records over REST under /actes by passing each request to the injected ActeService
 * and turning its result into an HTTP answer. List and count endpoints send the service result
 * back as the body with status 200. A single read or an update answers 404 when the service
 * returns null. Creation answers 201 with the stored entity, and deletion turns the service's
 * boolean into 204 or 404. The controller holds no state beyond the service reference.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.Acte;
import org.syvilix.gestiondespatients.service.ActeService;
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
@RequestMapping("/actes")
public class ActeController {

    /**
     * Set once through the only constructor, which Spring uses for injection.
     */
    private final ActeService acteService;

    public ActeController(ActeService acteService) {
        this.acteService = acteService;
    }

    @GetMapping
    public List<Acte> getAllActes() {
        return acteService.getAllActes();
    }


    @GetMapping("filter")
    public List<Acte> getActesByFilters(@RequestParam Map<String, Object> filters) {
        return acteService.getActesByFilters(filters);
    }


    /**
     * A literal segment such as count outranks the {id} template, so /actes/count never reaches
     * getActeById.
     */
    @GetMapping("/count")
    public Long count() {
        return acteService.count();
    }

    /**
     * A non-numeric id fails conversion to Long before this method runs.
     */
    @GetMapping("/{id}")
    public ResponseEntity<Acte> getActeById(@PathVariable Long id) {
        Acte acte = acteService.getActeById(id);
        if (acte != null) {
            return ResponseEntity.ok(acte);
        } else {
            return ResponseEntity.notFound().build();
        }
    }


    @GetMapping("/{serviceId}/service")
    public List<Acte> getAllActesByService(@PathVariable Long serviceId) {
        return acteService.getActesByService(serviceId);
    }


    /**
     * This route has four segments ending in service, so it cannot clash with the two-segment
     * /{serviceId}/service route; periode is passed on as the raw path string.
     */
    @GetMapping("/{periode}/{serviceId}/{personnelId}/service")
    public List<Acte> getByFilter(@PathVariable("periode") String periode,
                                  @PathVariable("serviceId") Long serviceId,
                                  @PathVariable("personnelId") Long personnelId) {
        // The service takes serviceId, personnelId, then periode, which is not the request order.
        return acteService.getActesByPeriodeAndServiceAndPersonnel(serviceId, personnelId, periode);
    }

    @PostMapping
    public ResponseEntity<Acte> createActe(@RequestBody Acte acte) {
        Acte createdActe = acteService.createActe(acte);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdActe);
    }

    /**
     * Both the path id and the body go to the service. A null result means there was nothing to
     * update and becomes 404.
     */
    @PutMapping("/{id}")
    public ResponseEntity<Acte> updateActe(@PathVariable Long id, @RequestBody Acte acte) {
        Acte updatedActe = acteService.updateActe(id, acte);
        if (updatedActe != null) {
            return ResponseEntity.ok(updatedActe);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteActe(@PathVariable Long id) {
        boolean deleted = acteService.deleteActe(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
