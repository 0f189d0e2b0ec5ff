/*
 * JPA entity for an insurer, holding a name, description, logo file name and coverage rate. Its
 * creation and modification timestamps are filled in by lifecycle callbacks. It links many-to-many
 * to patients through the assurance_patient table and is referenced by invoices. Both lists are
 * left out of JSON, so an insurer serializes without its patients or invoices, and request bodies
 * cannot set them.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Compagnie d'assurance. taux est la part qu'elle prend en charge, image le nom du fichier de
 * son logo.
 */
@Entity
@Table(name = "assurance")
public class Assurance {

    /**
     * Generated on insert, so it is null before the first save.
     */
    @Id
    @GeneratedValue
    private Long id;

    @Column
    private String nom;

    @Column
    private String description;

    @Column
    private String image;

    /**
     * Boxed Integer, so it reads null when no rate was given.
     */
    @Column
    private Integer taux;

    @Column(name = "date_creation")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreation;

    @Column(name = "date_modification")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModification;

    /**
     * Owning side of Patient.assurances: only changes made here are stored in the join table.
     */
    @JsonIgnore
    @ManyToMany
    @JoinTable(name = "assurance_patient",
            joinColumns = @JoinColumn(name = "assurance_id"),
            inverseJoinColumns = @JoinColumn(name = "patient_id"))
    private List<Patient> patients = new ArrayList<>();

    /**
     * Inverse side of Facture.assurance.
     */
    @JsonIgnore
    @OneToMany(mappedBy = "assurance")
    private List<Facture> factures = new ArrayList<>();

    /**
     * Overwrites any dateCreation given before the first insert.
     */
    @PrePersist
    protected void onCreate() {
        this.dateCreation = new Date();
    }

    /**
     * Runs only before an update is flushed and not on insert, so dateModification stays null
     * until the first change.
     */
    @PreUpdate
    protected void onUpdate() {
        this.dateModification = new Date();
    }

    /**
     * Stores both lists exactly as passed. A null argument replaces the empty-list default, so a
     * later getPatients() or getFactures() call can return null.
     */
    public Assurance(
            final Long id,
            final String nom,
            final String description,
            final String image,
            final Integer taux,
            final Date dateCreation,
            final Date dateModification,
            final List<Patient> patients,
            final List<Facture> factures
    ) {
        this.id = id;
        this.nom = nom;
        this.description = description;
        this.image = image;
        this.taux = taux;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.patients = patients;
        this.factures = factures;
    }

    /**
     * Needed by JPA. It leaves patients and factures as the empty lists set by their initializers.
     */
    public Assurance() {
    }

    public Long getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public Integer getTaux() {
        return taux;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public Date getDateModification() {
        return dateModification;
    }

    /**
     * Returns the live list. Because this is the owning side, adding a Patient here and saving
     * writes a row into assurance_patient.
     */
    public List<Patient> getPatients() {
        return patients;
    }

    /**
     * This is the inverse side. Adding a Facture to this list alone stores nothing; the link is
     * only stored once Facture.assurance is set.
     */
    public List<Facture> getFactures() {
        return factures;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setNom(final String nom) {
        this.nom = nom;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setImage(final String image) {
        this.image = image;
    }

    public void setTaux(final Integer taux) {
        this.taux = taux;
    }

    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setDateModification(final Date dateModification) {
        this.dateModification = dateModification;
    }

    @JsonIgnore
    public void setPatients(final List<Patient> patients) {
        this.patients = patients;
    }

    @JsonIgnore
    public void setFactures(final List<Facture> factures) {
        this.factures = factures;
    }

}
