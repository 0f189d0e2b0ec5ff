/*
 * Serves CRUD and counting for Soin records under /soins through SoinService. It also returns the
 * lines of a text resource bundled on the classpath. Creation takes a whole JSON array and answers
 * with the created list. Single-record reads and updates answer 404 when the service returns null,
 * and deletes do the same when it returns false.
 */
package org.syvilix.gestiondespatients.controller;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.syvilix.gestiondespatients.model.Soin;
import org.syvilix.gestiondespatients.service.SoinService;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StreamUtils;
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
@RequestMapping("/soins")
public class SoinController {

    /**
     * Injected once and shared by every handler.
     */
    private final SoinService soinService;

    public SoinController(SoinService soinService) {
        this.soinService = soinService;
    }


    @GetMapping
    public List<Soin> getAllSoins() {
        return soinService.getAllSoins();
    }

    /**
     * Resolves to /soins/filter. Every query parameter becomes a single String entry holding its
     * first value.
     */
    @GetMapping("filter")
    public List<Soin> getSoinsByFilters(@RequestParam Map<String, Object> filters) {
        return soinService.getSoinsByFilters(filters);
    }

    @GetMapping("/count")
    public Long count() {
        return soinService.count();
    }


    /**
     * /count, /filter and /file are literal paths, so they win over this pattern.
     */
    @GetMapping("/{id}")
    public ResponseEntity<Soin> getSoinById(@PathVariable Long id) {
        Soin soin = soinService.getSoinById(id);
        if (soin != null) {
            return ResponseEntity.ok(soin);
        }
        else {
            return ResponseEntity.notFound().build();
        }
    }

    
    /**
     * The body must be a JSON array even for one Soin, for example [{...}]. The response is 201
     * with the list the service returns.
     */
    @PostMapping
    public ResponseEntity<List<Soin>> createSoins(@RequestBody List<Soin> soins) {
        List<Soin> createdSoins = soinService.createSoins(soins);
        return ResponseEntity.status(HttpStatus.CREATED).body(createdSoins);
    }
    
    /**
     * Answers 404 when the service returns null for the id.
     */
    @PutMapping("/{id}")
    public ResponseEntity<Soin> updateSoin(@PathVariable Long id, @RequestBody Soin soin) {
        Soin updatedSoin = soinService.updateSoin(id, soin);
        if (updatedSoin != null) {
            return ResponseEntity.ok(updatedSoin);
        }
        else {
            return ResponseEntity.notFound().build();
        }
    }

    // Returns the lines of the bundled static/soins.txt resource
    @GetMapping("/file")
    public List<String> getFileLines() throws IOException {
        // Looked up relative to the classpath root. If it is absent, getInputStream throws and the
        // IOException propagates out of the handler.
        ClassPathResource resource = new ClassPathResource("static/soins.txt");

        // Decoded as UTF-8 whatever the platform default charset is.
        // copyToString leaves the stream open, so it is closed here.
        String fileContent;
        try (InputStream inputStream = resource.getInputStream()) {
            fileContent = StreamUtils.copyToString(inputStream, StandardCharsets.UTF_8);
        }

        // lines() splits on \n, \r or \r\n and drops the terminators, so "a\r\nb\n" gives ["a",
        // "b"] with no trailing empty entry. An empty file gives an empty list.
        List<String> lines = fileContent.lines()
                .collect(Collectors.toList());

        return lines;
    }


    /**
     * Answers 204 when deleted, otherwise 404.
     */
    @DeleteMapping("/{id}")
    public ResponseEntity<Void> deleteSoin(@PathVariable Long id) {
        boolean deleted = soinService.deleteSoin(id);
        if (deleted) {
            return ResponseEntity.noContent().build();
        }
        return ResponseEntity.notFound().build();
    }
}
