/*
 * JPA entity for one medical-history item, with a name and a type. Each row points to its
 * DossierMedical through the dossier_medical_id column. Jackson leaves that link out of JSON in
 * both directions, so serializing a dossier does not loop back through its entries.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.syvilix.gestiondespatients.type.AntecedentType;

/**
 * Medical history entry filed in one DossierMedical, which lists it through its antecedents.
 */
@Entity
@Table(name = "antecedent")
public class Antecedent {

    /**
     * Generated on insert, so it is null on a new instance until the entity is persisted.
     */
    @Id
    @GeneratedValue
    private Long id;
    private String nom;
    /**
     * Stored by constant name.
     */
    @Enumerated(EnumType.STRING)
    private AntecedentType type;
    /**
     * Owning side of DossierMedical.antecedents. Hidden from JSON both ways; the dossier sets it
     * in setAntecedents.
     */
    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "dossier_medical_id")
    private DossierMedical dossierMedical;

    /**
     * Stores the dossier as given and does not add this entry to the dossier's own list. Both
     * sides stay in step only through DossierMedical.setAntecedents.
     */
    public Antecedent(final Long id, final String nom, final AntecedentType type, final DossierMedical dossierMedical) {
        this.id = id;
        this.nom = nom;
        this.type = type;
        this.dossierMedical = dossierMedical;
    }

    /**
     * JPA needs this no-argument constructor to build instances when it loads rows.
     */
    public Antecedent() {
    }

    public Long getId() {
        return this.id;
    }

    public String getNom() {
        return this.nom;
    }

    public AntecedentType getType() {
        return this.type;
    }

    public DossierMedical getDossierMedical() {
        return this.dossierMedical;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setNom(final String nom) {
        this.nom = nom;
    }

    public void setType(final AntecedentType type) {
        this.type = type;
    }

    @JsonIgnore
    public void setDossierMedical(final DossierMedical dossierMedical) {
        this.dossierMedical = dossierMedical;
    }
}
