/*
 * JPA entity mapped to table type_examen, holding a name, a service stored as a plain string, and
 * a price. It is the inverse side of a one-to-many link to Examen. Callbacks stamp dateCreation at
 * insert and dateModification at each update. The examens list is hidden from JSON. Persist, merge
 * and remove cascade to its Examen rows.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "type_examen")
public class TypeExamen {

    @Id
    @GeneratedValue
    private Long id;
    private String nom;
    /**
     * A string rather than a link to the Service entity. TypeExamenRepository.findByService
     * matches on this exact text.
     */
    private String service;
    /**
     * Defaults to 0.0 unless the full constructor or setPrix replaces it.
     */
    private Double prix= 0.0;
    @Column(name = "date_creation")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreation;
    @Column(name = "date_modification")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModification;
    /**
     * mappedBy means each Examen's typeExamen field owns the foreign key, so adding to this list
     * alone writes no link. Cascade ALL deletes every Examen of a removed TypeExamen.
     * orphanRemoval deletes an Examen taken out of the list.
     */
    @JsonIgnore
    @OneToMany(mappedBy = "typeExamen", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<Examen> examens= new ArrayList<>();

    @PrePersist
    protected void onCreate() {
        dateCreation = new Date();
    }
    @PreUpdate
    protected void onUpdate() {
        dateModification = new Date();
    }

    /**
     * A null examens argument leaves the field null instead of the empty list.
     */
    public TypeExamen(final Long id, final String nom, final String service, final Double prix, final Date dateCreation, final Date dateModification, final List<Examen> examens) {
        this.id = id;
        this.nom = nom;
        this.service = service;
        this.prix = prix;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.examens = examens;
    }

    public TypeExamen() {
    }

    public Long getId() {
        return this.id;
    }

    public String getNom() {
        return this.nom;
    }

    public String getService() {
        return this.service;
    }

    public Double getPrix() {
        return this.prix;
    }

    public Date getDateCreation() {
        return this.dateCreation;
    }

    public Date getDateModification() {
        return this.dateModification;
    }

    public List<Examen> getExamens() {
        return this.examens;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setNom(final String nom) {
        this.nom = nom;
    }

    public void setService(final String service) {
        this.service = service;
    }

    public void setPrix(final Double prix) {
        this.prix = prix;
    }

    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setDateModification(final Date dateModification) {
        this.dateModification = dateModification;
    }

    @JsonIgnore
    public void setExamens(final List<Examen> examens) {
        this.examens = examens;
    }
}
