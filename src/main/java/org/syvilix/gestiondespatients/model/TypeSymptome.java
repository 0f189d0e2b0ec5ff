/*
 * JPA entity mapped to table type_symptome, holding only a generated id and a name. It has no
 * timestamp callbacks or links.
 */
package org.syvilix.gestiondespatients.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "type_symptome")
public class TypeSymptome {
    /**
     * Null until persisted. The provider picks the generation strategy.
     */
    @Id
    @GeneratedValue
    private Long id;
    private String nom;

    public TypeSymptome(final Long id, final String nom) {
        this.id = id;
        this.nom = nom;
    }

    public TypeSymptome() {
    }

    public Long getId() {
        return this.id;
    }

    public String getNom() {
        return this.nom;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setNom(final String nom) {
        this.nom = nom;
    }
}
