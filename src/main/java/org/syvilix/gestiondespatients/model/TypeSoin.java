/*
 * JPA entity for a priced kind of care, holding a name, a price and timestamps set by lifecycle
 * callbacks. Each Soin refers to it through Soin.typeSoin. The reverse list exists only for
 * reading from the Soin side and never appears in JSON.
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
import javax.persistence.OneToMany;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Priced kind of care. A Facture adds the prix of the type of each of its soins.
 */
@Entity
@Table(name = "type_soin")
public class TypeSoin {

    @Id
    @GeneratedValue
    private Long id;
    private String nom;
    /**
     * Boxed Double, so it is null when no price was given. In ActeTest, posting one Vaccination
     * soin and one Pansement plaie soin on the same dossier yields a single facture whose
     * montantTotal is 3000.0, the sum of the two seeded prices.
     */
    private Double prix;
    @Column(name = "date_creation")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateCreation;
    @Column(name = "date_modification")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dateModification;
    /**
     * Inverse side of Soin.typeSoin, hidden from JSON both ways.
     */
    @JsonIgnore
    @OneToMany(mappedBy = "typeSoin")
    private List<Soin> soins = new ArrayList<>();

    /**
     * Insert time replaces any dateCreation already set.
     */
    @PrePersist
    protected void onCreate() {
        dateCreation = new Date();
    }

    /**
     * Fires only on updates, so dateModification remains null after the first insert.
     */
    @PreUpdate
    protected void onUpdate() {
        dateModification = new Date();
    }

    /**
     * Stores the soins list as given. A null argument replaces the empty-list default.
     */
    public TypeSoin(final Long id, final String nom, final Double prix, final Date dateCreation, final Date dateModification, final List<Soin> soins) {
        this.id = id;
        this.nom = nom;
        this.prix = prix;
        this.dateCreation = dateCreation;
        this.dateModification = dateModification;
        this.soins = soins;
    }

    /**
     * No-argument constructor needed by JPA. It keeps soins as an empty list.
     */
    public TypeSoin() {
    }

    public Long getId() {
        return this.id;
    }

    public String getNom() {
        return this.nom;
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

    /**
     * This is the inverse side. Adding a Soin here without setting Soin.typeSoin stores no link.
     */
    public List<Soin> getSoins() {
        return this.soins;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setNom(final String nom) {
        this.nom = nom;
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
    public void setSoins(final List<Soin> soins) {
        this.soins = soins;
    }
}
