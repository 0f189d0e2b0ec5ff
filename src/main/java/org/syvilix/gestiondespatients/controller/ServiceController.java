/*
 * Maps HTTP calls on hospital services onto ServiceService, injected once through the constructor
 * and kept in the controller's only field. Each handler calls the service once and adds only the
 * HTTP status. Lists and counts are returned as given, and the id-based operations turn a null or
 * false answer into 404.
 */
package org.syvilix.gestiondespatients.controller;

import java.util.List;
import java.util.Map;

import org.syvilix.gestiondespatients.model.Service;
import org.syvilix.gestiondespatients.service.ServiceService;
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

/**
 * REST endpoints for Service records under /services. A null or false result from the service
 * becomes 404.
 */
@RestController
@RequestMapping("/services")
public class ServiceController {

    private final ServiceService serviceService;

    public ServiceController(ServiceService serviceService) {
        this.serviceService = serviceService;
    }

    @GetMapping
    public List<Service> getAllServices() {
        return serviceService.getAllServices();
    }

    /**
     * Resolves to /services/filter. Every query-string parameter is handed over as a raw string.
     * With no parameters the map is empty.
     */
    @GetMapping("filter")
    public List<Service> getServicesByFilters(@RequestParam Map<String, Object> filters) {
        // Because the parameter is a plain Map rather than a MultiValueMap, a repeated key keeps
        // only its first value. For example, ?nom=A&nom=B reaches the service as {"nom": "A"}.
        return serviceService.getServicesByFilters(filters);
    }

    /**
     * This literal path outranks the /{id} template, so GET /services/count is handled here rather
     * than failing to parse "count" as an id.
     */
    @GetMapping("/count")
    public Long count() {
        return serviceService.count();
    }

    @GetMapping("/{id}")
    public ResponseEntity<Service> getServiceById(@PathVariable Long id) {
        // A null from the service means no Service has this id. It becomes 404.
        Service service = serviceService.getServiceById(id);
        if (service != null) {
            return ResponseEntity.ok(service);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @PostMapping
    public ResponseEntity<Service> createService(@RequestBody Service service) {
        // The answer is always 201 with the service's return value as the body. Unlike update and
        // delete, the result is not tested for null.
        Service createdService = serviceService.createService(service);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdService);
    }

    @PutMapping("/{id}")
    public ResponseEntity<Service> updateService(@PathVariable Long id, @RequestBody Service service) {
        // The id comes from the path and the fields from the body. The service decides how they
        // combine, and only its null answer maps to 404.
        Service updatedService = serviceService.updateService(id, service);
        if (updatedService != null) {
            return ResponseEntity.ok(updatedService);
        } else {
            return ResponseEntity.notFound().build();
        }
    }

    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteService(@PathVariable Long id) {
        // true becomes 204 with an empty body and false becomes 404. For example, DELETE
        // /services/3 returns no content when the delete succeeds.
        boolean deleted = serviceService.deleteService(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.notFound().build();
        }
    }
}
