/*
 * Offers hospitalisations under /hospitalisations through HospitalisationService: list, filter,
 * count, read by id, create, update and delete. No handler holds logic of its own beyond choosing
 * the status. A null single read or update becomes 404, creation becomes 201, and deletion turns
 * the service's boolean into 204 or 404. The only state is the service reference set at
 * construction.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.Hospitalisation;
import org.syvilix.gestiondespatients.service.HospitalisationService;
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
@RequestMapping("/hospitalisations")
public class HospitalisationController {

    private final HospitalisationService hospitalisationService;

    public HospitalisationController(HospitalisationService hospitalisationService) {
        this.hospitalisationService = hospitalisationService;
    }

    /**
     * The list comes back with status 200, and an empty list gives an empty JSON array rather than
     * 404.
     */
    @GetMapping
    public List<Hospitalisation> getAllHospitalisations() {
        return hospitalisationService.getAllHospitalisations();
    }


    /**
     * Reachable as /hospitalisations/filter. Each query parameter becomes one map entry with its
     * first value, and the whole map is forwarded, so which keys are accepted depends on the
     * service.
     */
    @GetMapping("filter")
    public List<Hospitalisation> getHospitalisationsByFilters(@RequestParam Map<String, Object> filters) {
        return hospitalisationService.getHospitalisationsByFilters(filters);
    }

    /**
     * The literal count route is matched ahead of /{id}, so the word count is never parsed as an
     * id.
     */
    @GetMapping("/count")
    public Long count() {
        return hospitalisationService.count();
    }

    /**
     * A path id that cannot be converted to Long is rejected before the service is called;
     * otherwise a null result becomes 404.
     */
    @GetMapping("/{id}")
    public ResponseEntity<Hospitalisation> getHospitalisationById(@PathVariable Long id) {
        Hospitalisation hospitalisation = hospitalisationService.getHospitalisationById(id);
        if (hospitalisation != null) {
            return ResponseEntity.ok(hospitalisation);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * The request body is deserialized into a Hospitalisation and passed on as is. The saved
     * entity returned by the service is sent back with 201.
     */
    @PostMapping
    public ResponseEntity<Hospitalisation> createHospitalisation(@RequestBody Hospitalisation hospitalisation) {
        Hospitalisation createdHospitalisation = hospitalisationService.createHospitalisation(hospitalisation);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdHospitalisation);
    }

    /**
     * The path id and the body go to the service together. A null result makes this answer 404
     * instead of 200.
     */
    @PutMapping("/{id}")
    public ResponseEntity<Hospitalisation> updateHospitalisation(@PathVariable Long id, @RequestBody Hospitalisation hospitalisation) {
        Hospitalisation updatedHospitalisation = hospitalisationService.updateHospitalisation(id, hospitalisation);
        if (updatedHospitalisation != null) {
            return ResponseEntity.ok(updatedHospitalisation);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    /**
     * The 204 answer has no body; a false result from the service gives 404.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteHospitalisation(@PathVariable Long id) {
        boolean deleted = hospitalisationService.deleteHospitalisation(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
